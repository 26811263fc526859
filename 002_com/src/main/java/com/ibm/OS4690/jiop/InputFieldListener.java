package com.ibm.OS4690.jiop;

import java.util.EventListener;

/**
 * An Event that occurs when the data in an input field has changed.
 */
public interface InputFieldListener extends EventListener {

   /**
    * Invoked when data in an input field is added or deleted.
    * The full screen field will not be updated until the last non-fs 
    * field has been completed.
    * @param evt The field data updated event with all of the appropriate information, 
    * such as source, associated function code, data (full if fs, otherwise
    * data entered), the source of the data, and position of cursor.
    */
   void fieldDataUpdated(FieldDataUpdatedEvent evt);

}
