<?xml version="1.0" encoding="UTF-8"?>
<!-- Role file, display part: DisplayCharacteristics.name/description, then
     <PrimaryDisplay|SecondaryDisplay>.<attribute>=<value>. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text" encoding="UTF-8"/>
  <xsl:template match="/*">
    <xsl:value-of select="concat('DisplayCharacteristics.name=', @name, '&#10;')"/>
    <xsl:value-of select="concat('DisplayCharacteristics.description=', @description, '&#10;')"/>
    <xsl:for-each select="*/@*">
      <xsl:value-of select="concat(name(..), '.', name(), '=', ., '&#10;')"/>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
