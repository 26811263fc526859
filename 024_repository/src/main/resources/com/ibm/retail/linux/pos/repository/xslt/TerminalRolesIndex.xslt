<?xml version="1.0" encoding="UTF-8"?>
<!-- Roles index (RoleFileManager.createIndexFile): one line "<role file>=<role name>" per
     TerminalRole, the role files numbered from 1 in record order as activation writes them
     (role.name.prefix Role, three digits). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text" encoding="UTF-8"/>
  <xsl:template match="/TerminalRolesFile">
    <xsl:for-each select="*">
      <xsl:value-of select="concat('Role', format-number(position(), '000'), '=', @name, '&#10;')"/>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
