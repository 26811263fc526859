package com.ibm.retail.css;

// synthetic class
class NativeApplicationManager$1
{
}
