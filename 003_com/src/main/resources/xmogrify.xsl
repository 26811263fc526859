<?xml version="1.0" encoding="UTF-8"?>
<!-- Stylesheet XmogrifySetup runs (from the working directory) over the configured XML file
     (xmogrify.inFile -> xmogrify.outFile). It copies the document as it is. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template match="@*|node()">
    <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
  </xsl:template>
</xsl:stylesheet>
