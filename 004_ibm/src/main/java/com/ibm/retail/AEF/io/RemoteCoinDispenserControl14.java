package com.ibm.retail.AEF.io;

//---------------------------------------------------------------------------------------------
// interface RemoteCoinDispenserControl14
//---------------------------------------------------------------------------------------------
interface RemoteCoinDispenserControl14 extends RemoteCoinDispenserControl13
{
}
