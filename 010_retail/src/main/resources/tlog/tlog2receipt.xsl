<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns a parsed transaction (Transaction/TransactionRecord) into a receipt summary. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" indent="yes"/>
  <xsl:template match="/Transaction">
    <Receipt terminal="{TransactionRecord[StringType='00']/Terminal}"
             number="{TransactionRecord[StringType='00']/Transaction}"
             date="{TransactionRecord[StringType='00']/Date}"
             customer="{TransactionRecord[StringType='11']/Account}">
      <xsl:for-each select="TransactionRecord[StringType='01']">
        <Item code="{ItemCode}" price="{Price}"/>
      </xsl:for-each>
      <Total items="{count(TransactionRecord[StringType='01'])}"
             sum="{sum(TransactionRecord[StringType='01']/Price)}"
             tendered="{sum(TransactionRecord[StringType='05']/Amount)}"/>
    </Receipt>
  </xsl:template>
</xsl:stylesheet>
