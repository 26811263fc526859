<?xml version="1.0" encoding="UTF-8"?>
<!-- Role file, file system part: FileSystemCharacteristics.name/description, then
     HardDrive.Partition.<number>.<attribute>=<value> and RAMDrive.<number>.<attribute>=<value>. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text" encoding="UTF-8"/>
  <xsl:template match="/*">
    <xsl:value-of select="concat('FileSystemCharacteristics.name=', @name, '&#10;')"/>
    <xsl:value-of select="concat('FileSystemCharacteristics.description=', @description, '&#10;')"/>
    <xsl:for-each select="HardDrive/Partition/@*[name() != 'number'] | RAMDrive/@*[name() != 'number']">
      <xsl:variable name="drive">
        <xsl:for-each select="../ancestor-or-self::*[position() != last()]">
          <xsl:value-of select="concat(name(), '.')"/>
        </xsl:for-each>
      </xsl:variable>
      <xsl:value-of select="concat($drive, ../@number, '.', name(), '=', ., '&#10;')"/>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
