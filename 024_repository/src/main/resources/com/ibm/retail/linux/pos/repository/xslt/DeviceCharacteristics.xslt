<?xml version="1.0" encoding="UTF-8"?>
<!-- Role file, device part: DeviceCharacteristics.name/description, then
     Devices.<device>.<number>.<attribute>=<value> for each device of the record. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text" encoding="UTF-8"/>
  <xsl:template match="/*">
    <xsl:value-of select="concat('DeviceCharacteristics.name=', @name, '&#10;')"/>
    <xsl:value-of select="concat('DeviceCharacteristics.description=', @description, '&#10;')"/>
    <xsl:for-each select="Devices/*">
      <xsl:variable name="device" select="concat('Devices.', name(), '.', @number, '.')"/>
      <xsl:for-each select="@*[name() != 'number']">
        <xsl:value-of select="concat($device, name(), '=', ., '&#10;')"/>
      </xsl:for-each>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
