/*
 * Routes scale requests: function codes 1 through 4 go to BaseDMParser's shared handling, and any
 * other code throws IllegalArgumentException.
 */
package com.ibm.OS4690;

class ScaleParser extends BaseDMParser 
{

   // DEFAULT BASE NEEDED TO BE INSTANTIATED!   
   static final ScaleParser DEFAULT = new ScaleParser();

   public int getDeviceDefaultRetCode()
   {
      return -2136770697;
   }

   public void parse(DMRequest request, DMResponse response, DMHandler handler, int nMsgID)
   {
      // The cast throws ClassCastException if the handler is not a ScaleHandler.
      parse(request, response, (ScaleHandler)handler, nMsgID);
   }

   void parse(DMRequest request, DMResponse response, ScaleHandler device, int nMsgID)
   {
      switch (nMsgID) 
      {
         
         case 1:
         case 2:
         case 3:
         case 4:
            // BaseDMParser handles these functions
            super.parse(request, response, device, nMsgID);
            break;

         default:
            // The hex value in this message comes from request.getFunction(), not from nMsgID,
            // which is what the switch tested.
            throw new IllegalArgumentException("Unknown function code: 0x" + 
                                               Integer.toHexString(request.getFunction()));
      }
   }
}
