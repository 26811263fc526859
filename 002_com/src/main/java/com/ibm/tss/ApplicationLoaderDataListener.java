package com.ibm.tss;

import java.util.EventListener;

/**
 * UPL_* values identify loader commands, and TABLE_ID_* values identify table types in
 * Table.getID.
 */
public interface ApplicationLoaderDataListener extends EventListener {

    /**
     * Tables being loaded have been copied from flash into HALT memory.
     */
    public static final int UPL_tblload_c = 1;

    /**
     * Application chaining through loadAP has been initiated.
     */
    public static final int UPL_apchain_c = 2;

    /**
     * Restart on a local failure (ROL)
     */
    public static final int UPL_rol_c = 3; 

    /**
     * Received loadAP instruction to Application Loader
     */
    public static final int UPL_loadap_c = 4;

    /**
     * Received debugLoad instruction to Application Loader
     */
    public static final int UPL_debugload_c = 5;

    /**
     * Payment clerk cancelled the transaction
     */
    public static final int UPL_cancel_c = 6;

    /**
     * Received dumpAP instruction to Application Loader
     */
    public static final int UPL_dumpap_c = 7;

    /**
     *  Received updateI request indicator in Transaction header.
     */    
    public static final int UPL_updateI_c = 8; 

    /**
     * Multiple als exist in Table A
     */
    public static final int UPL_clearI_c = 9;

    /**
     * User set mode2 as the default bootstrap mode
     */
    public static final int UPL_mod2stc_c = 10;

    /**
     * Terminal resumed from diagnostic mode and continued with Application
     * Loader
     */
    public static final int UPL_reload_c = 11;

    /**
     * Constant indicating table that defines the input triggers.
     */
    public static final int TABLE_ID_INPUT_SEQUENCE = 0;

    /**
     * Constant indicating table that defines formatting information.
     */
    public static final int TABLE_ID_FORMAT = 1;

    /**
     * Constant indicating table that defines modulo count information.
     */
    public static final int TABLE_ID_MODULO = 2;

    /**
     * Called to report table load information.
     * Valid for UPL_loadap and UPL_tblload only.
     * 
     * @param propertyID Property identification.
     * @param tables Table identifications for tables being loaded and dropped.
     */
    void loadTables(int propertyID, Table[] tables);

    /**
     * Called to report miscellaneous application load information.
     * Valid for the UPL_cancel_c, UPL_updatei_c, UPL_clearI_c, UPL_mod2stc_c,
     * and UPL_reload_c commands.
     * 
     * @param option Option instruction that is being processed
     * @param value Value associated to the option instruction.
     */
    void handleMiscApplicationOptions(int option, int value);

    /**
     * Application loader table information
     */
    final class Table {
        /**
         * Table identifier; compare it against the TABLE_ID_* constants.
         */
        private int id;
        private byte[] name;
        
        public Table(int id, byte[] name) {
            this.id = id;
            // The caller's array is stored as given and returned by getName, so changes on either
            // side show through.
            this.name = name;
        }
        
        public int getID() { return id; }
        public byte[] getName() { return name; }
    }

}
