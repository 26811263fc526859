<?xml version="1.0" encoding="UTF-8"?>
<!-- Role file, role part: TerminalRole.<attribute>=<value> for each attribute of the record
     (TerminalRole.name and TerminalRole.description are what the terminal tools show). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text" encoding="UTF-8"/>
  <xsl:template match="/*">
    <xsl:for-each select="@*">
      <xsl:value-of select="concat('TerminalRole.', name(), '=', ., '&#10;')"/>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
