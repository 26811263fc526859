/*
 * Builds an in-memory image of an Input State Table from a binary file and caches it per file, so
 * repeated requests return the same image. The static load looks the file up in the cache and
 * otherwise creates a one-shot loader whose instance load reads, in order, the header, the global
 * parameters, the table description and, when flagged, the full-screen attributes, and then the
 * messages and the state definitions. The helper loaders seek to absolute offsets read from the
 * file and always restore the file pointer before returning. Because of this, the caller's
 * sequential reading continues where it left off. While function codes are read, the image's
 * bucket count and per-position maximum field sizes are updated as running maxima, and each
 * state's lowest tab order is worked out.
 */
package com.ibm.OS4690.jiop;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Each instance reads one file once; the inherited reader position is the state shared by all the
 * helper methods below.
 */
final class InputStateTableLoader extends TableLoader {

    // Default and maximum number of relative-position buckets.
    //
    private static final short MIN_NUMBER_OF_BUCKETS = 10;
    /**
     * Used only as the length of maxFieldSizes, so valid relative positions for that array are 0
     * through 126.
     */
    private static final short MAX_NUMBER_OF_BUCKETS = 127;
    /**
     * Cache shared by all callers, keyed by File and filled only inside the synchronized static
     * load, so two threads never build the same table at once.
     */
    private static Hashtable file2tableImage = new Hashtable();
    private String sourceFile;

    /**
     * The image being built; the helpers write into it directly (displayParms, numberOfBuckets,
     * maxFieldSizes), so it must be set before any of them run.
     */
    private InputStateTableImage tableImage;

    /**
     * Private so that instances come only from the static load, which caches the result.
     */
    private InputStateTableLoader(JIOPBackEnd jiop, String fileName) {
        super(jiop, fileName);
        sourceFile = fileName;

        jiop.debug.println("IST FileName: "
                + fileName);
    }

    /**
     * Load an Input State Table from a file. The loaded image is cached, so
     * each file is only read once.
     */
    public static synchronized InputStateTableImage load(JIOPBackEnd jiop,
            String fileName) throws IOException {

        // File equality compares path names, so two different spellings of the same file produce
        // separate cache entries and separate loads.
        File table = new File(fileName);

        InputStateTableImage tableImage =
            (InputStateTableImage) file2tableImage.get(table);

        // On a hit, the jiop passed now is not used; the image built with the first caller's jiop
        // is returned. If loading throws, nothing is cached, so a later call tries again.
        if (tableImage == null) {
            tableImage = (new InputStateTableLoader(jiop, fileName)).load();
            file2tableImage.put(table, tableImage);
        }

        return tableImage;
    }

    /**
     * The order of reads follows the file layout: every field up to Pad is read in sequence from
     * the current position, while messages and states are reached by seeking.
     */
    private InputStateTableImage load()
            throws IOException {
        jiop.debug.println("***Loading IST***");
        // Assigned to the field first, because loadMessages and loadFunctionCodes write into this
        // image while it is being built.
        tableImage = new InputStateTableImage();

        tableImage.header = readHeader();

        // Default number of buckets; raised when larger relative positions
        // are found.
        //
        tableImage.numberOfBuckets = MIN_NUMBER_OF_BUCKETS;

        // Maximum field size per relative position
        //
        tableImage.maxFieldSizes = new int[MAX_NUMBER_OF_BUCKETS];

        // The bucket defaults above must be in place before this call, because the global function
        // codes read here already update numberOfBuckets and maxFieldSizes. The call seeks away to
        // read actions and function codes but restores the pointer, so the description fields
        // below are read from just after the global parameters.
        tableImage.globalParms = readGlobalParameters();

        // read the Input State Table Description.

        tableImage.NumStates = readUnsignedShort();
        // The offsets are absolute file positions that are later passed to seek; the counts set
        // the sizes of the arrays allocated below.
        tableImage.StateOffset = readUnsignedShort();

        tableImage.NumMessages = readUnsignedShort();
        tableImage.MessagesOffset = readUnsignedShort();

        // These two offsets are stored in the image but are not followed during loading.
        tableImage.InputSequenceBufferOffset = readUnsignedShort();
        tableImage.CompleteSequenceBufferOffset = readUnsignedShort();

        tableImage.SystemBusyMessage = readUnsignedShort();
        tableImage.ClearSystemBusyFcode = readUnsignedByte();

        // Consumed so that any full-screen attribute block starts at the right byte.
        tableImage.Pad = readUnsignedByte();

        // The attribute block is read in sequence right after Pad, and only when the global
        // parameters report a full-screen table.
        if (tableImage.globalParms.isFullScreenIST()) {


            tableImage.fsAttributes = readFullScreenAttributes();
        }

        // Allocate the arrays
        tableImage.messages =
            new String[tableImage.NumMessages];

        // Allocated before loadMessages because that method fills displayParms by message index.
        tableImage.displayParms =
            new DisplayParms[tableImage.NumMessages];

        // Load in the messages.

        loadMessages(tableImage.messages,
                tableImage.NumMessages,
                tableImage.MessagesOffset);


        // States are loaded last; their function codes keep raising numberOfBuckets and
        // maxFieldSizes beyond what the global codes set.
        tableImage.stateDefinitions =
            new StateDefinition[tableImage.NumStates];
        loadStateDefinitions(tableImage.stateDefinitions,
                tableImage.NumStates,
                tableImage.StateOffset);

        jiop.debug.println("System busy message: "
                + tableImage.SystemBusyMessage + ", "
                + "System busy function code: "
                + tableImage.ClearSystemBusyFcode);


        jiop.debug.println("***Loading IST completed***");
        return tableImage;
    }

    /**
     * Reads the global parameter block in sequence, then loads the global action and function code
     * tables from their own offsets without moving the caller's position.
     */
    private GlobalParameters readGlobalParameters() throws IOException {
        GlobalParameters gp = new GlobalParameters();

        gp.TranslateKeyValues = readUnsignedByte();
        // Only translation type 1 is expected
        //
        if (gp.TranslateKeyValues != 1) {
            jiop.trace.dump(this, "Unexpected keyboard translation type");
        }

        // Flags is a bit set: 0x02 is reported as unsupported and 0x04 marks a full-screen table.
        // For example, 0x06 triggers both branches, while 0x01 triggers neither.
        gp.Flags = readUnsignedByte();

        // 02: KEY/SCAN/WAND AHEAD

        if ((gp.Flags & 2) == 2) {
            jiop.trace.dump(this, "KEY/SCAN/WAND ahead not supported");
        }

        if ((gp.Flags & 4) == 4) {
            // An inherited flag, set here as a side effect of reading the global parameters.
            fullScreenTableLoaded = true;

            jiop.debug.println("Full Screen State Table detected");
        }

        // Twelve feedback bytes as good/bad pairs per input source, read in this fixed file order.
        gp.feedBack.GoodKeyboard = readByte();
        gp.feedBack.BadKeyboard = readByte();
        gp.feedBack.GoodOCRWand = readByte();
        gp.feedBack.BadOCRWand = readByte();
        gp.feedBack.GoodScanner = readByte();
        gp.feedBack.BadScanner = readByte();
        gp.feedBack.GoodMagWand = readByte();
        gp.feedBack.BadMagWand = readByte();
        gp.feedBack.Good1Spare = readByte();
        gp.feedBack.Bad1Spare = readByte();
        gp.feedBack.Good2Spare = readByte();
        gp.feedBack.Bad2Spare = readByte();

        gp.displayAsKeyedEditParms.ThousandsPositionSeparator =
            readUnsignedByte();
        gp.displayAsKeyedEditParms.LocnDecimalPositionSeparator =
            readByte();
        gp.displayAsKeyedEditParms.DecimalPositionSeparator =
            readUnsignedByte();

        // The function code and action counts come before their offsets, and the arrays are sized
        // from the counts right away so that the loaders below can fill them by index.
        gp.NumFunctionCodes = readByte();

        gp.functionCodes =
            new FunctionCodeDefinition[gp.NumFunctionCodes];

        gp.FunctionCodeOffset = readUnsignedShort();

        gp.NumActions = readByte();
        gp.actionDefinitions = new ActionDefinition[gp.NumActions];

        gp.ActionOffset = readUnsignedShort();
        gp.Pad = readUnsignedByte();

        // Actions are loaded before function codes; both restore the file pointer, so the return
        // to the caller is unaffected by this order.
        loadActionCodes(gp.actionDefinitions,
                gp.NumActions,
                gp.ActionOffset);

        // stateID = 0
        loadFunctionCodes(gp.functionCodes,
                gp.NumFunctionCodes,
                gp.FunctionCodeOffset,
                0,        // stateID
                null,     // state def
                false);   // not full screen

        // The global function codes are tagged with stateID 0 and a null state. Inside
        // loadFunctionCodes, stateID 0 skips the tab-order block that would use the state, so the
        // null state is never dereferenced.
        return gp;
    }

    /**
     * Reads three video parameter blocks of the same shape, for the prompt, error and DAK areas,
     * then four trailing values, all in sequence with no seek. Each block is a flags short, then
     * column, row, width and attributes bytes, then eight border bytes from top-left to
     * bottom-right, row by row.
     */
    private FullScreenAttributes readFullScreenAttributes()
            throws IOException {
        FullScreenAttributes attr = new FullScreenAttributes();

        jiop.debug.println("Prompt Area Video Attributes: ");
        attr.PromptVideoParms.Flags = readUnsignedShort();
        jiop.debug.println("   Flags: "
                + attr.PromptVideoParms.Flags);

        attr.PromptVideoParms.Column = readUnsignedByte();
        jiop.debug.println("   Col: "
                + attr.PromptVideoParms.Column);

        attr.PromptVideoParms.Row = readUnsignedByte();
        jiop.debug.println("   Row: "
                + attr.PromptVideoParms.Row);
        attr.PromptVideoParms.Width = readUnsignedByte();
        jiop.debug.println("   Width: "
                + attr.PromptVideoParms.Width);
        attr.PromptVideoParms.Attributes = readUnsignedByte();
        jiop.debug.println("   Attributes: "
                + attr.PromptVideoParms.Attributes);

        // The cast keeps the byte value as the char code, so a byte of 65 becomes 'A'.
        attr.PromptVideoParms.TLBorder = (char) readUnsignedByte();
        jiop.debug.println("   TLBorder: "
                + attr.PromptVideoParms.TLBorder);
        attr.PromptVideoParms.TBorder = (char) readUnsignedByte();
        jiop.debug.println("   TBorder: "
                + attr.PromptVideoParms.TBorder);
        attr.PromptVideoParms.TRBorder = (char) readUnsignedByte();
        jiop.debug.println("   TRBorder: "
                + attr.PromptVideoParms.TRBorder);
        attr.PromptVideoParms.LBorder = (char) readUnsignedByte();
        jiop.debug.println("   LBorder: "
                + attr.PromptVideoParms.LBorder);
        attr.PromptVideoParms.RBorder = (char) readUnsignedByte();
        jiop.debug.println("   RBorder: "
                + attr.PromptVideoParms.RBorder);
        attr.PromptVideoParms.BLBorder = (char) readUnsignedByte();
        jiop.debug.println("   BLBorder: "
                + attr.PromptVideoParms.BLBorder);
        attr.PromptVideoParms.BBorder = (char) readUnsignedByte();
        jiop.debug.println("   BBorder: "
                + attr.PromptVideoParms.BBorder);
        attr.PromptVideoParms.BRBorder = (char) readUnsignedByte();
        jiop.debug.println("   BRBorder: "
                + attr.PromptVideoParms.BRBorder);

        jiop.debug.println("Error Area Video Attributes: ");
        attr.ErrorVideoParms.Flags = readUnsignedShort();
        jiop.debug.println("   Flags: "
                + attr.ErrorVideoParms.Flags);
        attr.ErrorVideoParms.Column = readUnsignedByte();
        jiop.debug.println("   Col: "
                + attr.ErrorVideoParms.Column);

        attr.ErrorVideoParms.Row = readUnsignedByte();
        jiop.debug.println("   Row: "
                + attr.ErrorVideoParms.Row);
        attr.ErrorVideoParms.Width = readUnsignedByte();
        jiop.debug.println("   Width: "
                + attr.ErrorVideoParms.Width);
        attr.ErrorVideoParms.Attributes = readUnsignedByte();
        jiop.debug.println("   Attributes: "
                + attr.ErrorVideoParms.Attributes);

        attr.ErrorVideoParms.TLBorder = (char) readUnsignedByte();
        jiop.debug.println("   TLBorder: "
                + attr.ErrorVideoParms.TLBorder);
        attr.ErrorVideoParms.TBorder = (char) readUnsignedByte();
        jiop.debug.println("   TBorder: "
                + attr.ErrorVideoParms.TBorder);
        attr.ErrorVideoParms.TRBorder = (char) readUnsignedByte();
        jiop.debug.println("   TRBorder: "
                + attr.ErrorVideoParms.TRBorder);
        attr.ErrorVideoParms.LBorder = (char) readUnsignedByte();
        jiop.debug.println("   LBorder: "
                + attr.ErrorVideoParms.LBorder);
        attr.ErrorVideoParms.RBorder = (char) readUnsignedByte();
        jiop.debug.println("   RBorder: "
                + attr.ErrorVideoParms.RBorder);
        attr.ErrorVideoParms.BLBorder = (char) readUnsignedByte();
        jiop.debug.println("   BLBorder: "
                + attr.ErrorVideoParms.BLBorder);
        attr.ErrorVideoParms.BBorder = (char) readUnsignedByte();
        jiop.debug.println("   BBorder: "
                + attr.ErrorVideoParms.BBorder);
        attr.ErrorVideoParms.BRBorder = (char) readUnsignedByte();
        jiop.debug.println("   BRBorder: "
                + attr.ErrorVideoParms.BRBorder);

        jiop.debug.println("DAK Area Video Attributes: ");
        attr.DakVideoParms.Flags = readUnsignedShort();
        jiop.debug.println("   Flags: "
                + attr.DakVideoParms.Flags);

        attr.DakVideoParms.Column = readUnsignedByte();
        jiop.debug.println("   Col: "
                + attr.DakVideoParms.Column);

        attr.DakVideoParms.Row = readUnsignedByte();
        jiop.debug.println("   Row: "
                + attr.DakVideoParms.Row);
        attr.DakVideoParms.Width = readUnsignedByte();
        jiop.debug.println("   Width: "
                + attr.DakVideoParms.Width);
        attr.DakVideoParms.Attributes = readUnsignedByte();
        jiop.debug.println("   Attributes: "
                + attr.DakVideoParms.Attributes);

        attr.DakVideoParms.TLBorder = (char) readUnsignedByte();
        jiop.debug.println("   TLBorder: "
                + attr.DakVideoParms.TLBorder);
        attr.DakVideoParms.TBorder = (char) readUnsignedByte();
        jiop.debug.println("   TBorder: "
                + attr.DakVideoParms.TBorder);
        attr.DakVideoParms.TRBorder = (char) readUnsignedByte();
        jiop.debug.println("   TRBorder: "
                + attr.DakVideoParms.TRBorder);
        attr.DakVideoParms.LBorder = (char) readUnsignedByte();
        jiop.debug.println("   LBorder: "
                + attr.DakVideoParms.LBorder);
        attr.DakVideoParms.RBorder = (char) readUnsignedByte();
        jiop.debug.println("   RBorder: "
                + attr.DakVideoParms.RBorder);
        attr.DakVideoParms.BLBorder = (char) readUnsignedByte();
        jiop.debug.println("   BLBorder: "
                + attr.DakVideoParms.BLBorder);
        attr.DakVideoParms.BBorder = (char) readUnsignedByte();
        jiop.debug.println("   BBorder: "
                + attr.DakVideoParms.BBorder);
        attr.DakVideoParms.BRBorder = (char) readUnsignedByte();
        jiop.debug.println("   BRBorder: "
                + attr.DakVideoParms.BRBorder);

        // These four values follow the DAK block directly and end the full-screen attribute
        // record.
        attr.TabRightFcode = readUnsignedByte();
        jiop.debug.println("   Tab Right fcode: "
                + attr.TabRightFcode);

        attr.TabLeftFcode = readUnsignedByte();
        jiop.debug.println("   Tab Left fcode: "
                + attr.TabLeftFcode);

        attr.NumPositions = readUnsignedByte();
        jiop.debug.println("   NumPositions: "
                + attr.NumPositions);

        attr.EscapedQuote = readByte();
        jiop.debug.println("   EscapedQuote: "
                + attr.EscapedQuote);

        return attr;
    }

    /**
     * At MessagesOffset the layout is a reserved short followed by one offset short per message;
     * each offset points to a record holding a length byte, a row/column byte, and then that many
     * bytes of text.
     */
    private void loadMessages(String[] messages,
            int NumMessages,
            int MessagesOffset)
            throws IOException {
        // Saved so that the caller's sequential reads resume after this method jumps around the
        // file.
        int origFilePointer = getFile().getFilePointer();

        jiop.debug.println("Loading messages: ");
        getFile().seek(MessagesOffset);

        // Skip the reserved identifier
        readUnsignedShort();

        DisplayParms parms;
        // Each pass reads the next entry of the offset table, jumps to the message, then jumps
        // back to the table.
        for (int i = 0; i < NumMessages; i++) {
            int MessageOffset = readUnsignedShort();

            // The position of the next offset entry; without returning here, the next iteration
            // would read message text as an offset.
            int nextFilePointer = getFile().getFilePointer();
            getFile().seek(MessageOffset);

            parms = new DisplayParms();
            // DataLength is read as a byte and passed to readString as a short length; rowColumn
            // is kept as read.
            parms.DataLength = readByte();
            parms.rowColumn = readByte();

            tableImage.displayParms[i] = parms;

            jiop.debug.println("Display parm: " + parms.toString());

            messages[i] = readString((short) parms.DataLength);

            jiop.debug.println("Message: " + i + ", " + messages[i]);
            getFile().seek(nextFilePointer);
        }

        // Restores the caller's position, as every loader in this class does.
        getFile().seek(origFilePointer);
    }


    /**
     * Reads NumActions records stored back to back at ActionOffset, each holding a response
     * message identifier and a next-state identifier.
     */
    private void loadActionCodes(ActionDefinition[] actions,
            int NumActions,
            int ActionOffset)
            throws IOException {
        int origFilePointer = getFile().getFilePointer();

        getFile().seek(ActionOffset);

        ActionDefinition a;
        for (int i = 0; i < NumActions; i++) {
            a = new ActionDefinition();

            a.ResponseMessageIdentifier = readShort();
            a.NextStateIdentifier = readShort();

            actions[i] = a;
        }
        getFile().seek(origFilePointer);
    }

    /**
     * Reads function code records stored back to back at FunctionCodeOffset. For each one, it
     * updates the image-wide bucket count and per-position maximum field size and, for real
     * states, the state's lowest tab order.
     */
    private void loadFunctionCodes(FunctionCodeDefinition[] fcodes,
            byte NumFunctionCodes,
            int FunctionCodeOffset,
            int stateID,
            StateDefinition state,
            boolean isFullScreen)
            throws IOException {
        int origFilePointer = getFile().getFilePointer();

        FunctionCodeDefinition f;
        byte pos;
        int i;
        byte maxl;


        getFile().seek(FunctionCodeOffset);

        for (i = 0; i < NumFunctionCodes; i++) {
            f = new FunctionCodeDefinition();

            // These tags record where the code came from: stateID 0 marks the global table, and
            // states are numbered from 1.
            f.setBelongsToStateID(stateID);

            f.setBelongsToFullScreenState(isFullScreen);

            jiop.debug.println("Reading Function Code: "
                    + (i + 1));

            // The inherited reader consumes one whole record, leaving the pointer at the start of
            // the next record for the following iteration.
            readFunctionCode(f);

            fcodes[i] = f;

            jiop.debug.println("Completed Reading Function Code: "
                    + f);

            // The relative position serves both as the bucket candidate and as the index into
            // maxFieldSizes.
            pos = f.relativePosition.Position;

            jiop.debug.println("Relative Position: "
                    + pos);

            // Increase the number of buckets if a number greater than 10 is
            // found.
            //
            if (f.relativePosition.Position > tableImage.numberOfBuckets) {
                // Raises the bucket count to this position only when it exceeds the current
                // count, so the count is a running maximum of the positions seen.
                // A position of 10 or less leaves the default.
                tableImage.numberOfBuckets = pos;
            }

            // Track the largest field size for each relative position.
            //
            maxl = f.dataLength.Maximum;

            jiop.debug.println("maxFieldSizes: "
                    + tableImage.maxFieldSizes);
            jiop.debug.println("maxFieldSizes[pos]: "
                    + tableImage.maxFieldSizes[pos]);

            // Running maximum per position. For example, two codes at position 3 with maxima 8 and
            // then 12 leave maxFieldSizes[3] at 12, and a later 5 does not lower it.
            if (tableImage.maxFieldSizes[pos] < maxl) {
                tableImage.maxFieldSizes[pos] = maxl;
            }

            jiop.debug.println("Done with maxFieldSizes stateID "
                    + stateID);
            // Skipped for the global table (stateID 0), which is loaded with a null state.
            if (stateID != 0) {
                if (f.isFullScreenDataEntry()) {
                    jiop.debug.println("Processing Full Screen Function Code: ");

                    // Zero in lowestTabOrder means no order has been seen yet, so the first order
                    // is taken as it is. For example, orders 3, 1 and 2 give 3, then 1, then 1.
                    byte order = f.r3Attributes.Order;

                    // Look for the lowest tab order for this state
                    //
                    if (state.lowestTabOrder == 0) {
                        state.lowestTabOrder = order;
                    } else if (order < state.lowestTabOrder) {
                        state.lowestTabOrder = order;
                    }

                    jiop.debug.println("Lowest Tab Order "
                            + state.lowestTabOrder);

                } else {
                    jiop.debug.println("Not full screen data entry "
                            + stateID);
                    // A code in the state that is not a full-screen data entry forces the value to
                    // 1. Because later orders replace it only when they are smaller, full-screen
                    // orders of 1 or more seen after this leave it at 1.
                    state.lowestTabOrder = 1;
                }
            }
        }
        // The caller, such as readStateDefinition, relies on this restore to keep reading its own
        // record.
        getFile().seek(origFilePointer);

        jiop.debug.println("Leaving loadFunctionCodes ");
    }


    /**
     * Reads NumStates fixed-layout state records in sequence from StateOffset and gives them ids 1
     * through NumStates, so no state shares id 0 with the global table.
     */
    private void loadStateDefinitions(StateDefinition[] states,
            int NumStates,
            int StateOffset)
            throws IOException {
        jiop.debug.println("Loading State Definitions:");

        int origFilePointer = getFile().getFilePointer();

        getFile().seek(StateOffset);

        for (int j = 0; j < NumStates; j++) {
            StateDefinition ts = new StateDefinition();

            jiop.debug.println("Reading state: "
                    + (j + 1));

            // This call seeks to the state's own function code and action tables, but both loaders
            // restore the pointer, so the next iteration starts at the following state record.
            readStateDefinition(ts, j + 1);

            states[j] = ts;
        }

        getFile().seek(origFilePointer);
    }

    private void readStateDefinition(StateDefinition s,
            int stateID)
            throws IOException {
        // Bit 0x80 of the state flags marks a full-screen state. For example, Flags 0x81 gives
        // 0x80 and so full screen, while 0x7F gives 0 and so not full screen.
        int mask = 0x80; // full screen?

        s.id = stateID;
        s.PromptMessageIdentifier = readUnsignedShort();
        s.Flags = readUnsignedByte();

        jiop.debug.println("FS?: "
                + new Boolean((s.Flags & mask) == mask));

        boolean isFullScreen = (s.Flags & mask) == mask ? true : false;

        s.displayAsKeyed.StartingPosition = readByte();
        s.displayAsKeyed.EndingPosition = readByte();
        s.displayAsKeyed.EditFlags = readUnsignedByte();
        s.Pad_a = readByte();
        s.Pad_b = readByte();

        // The auto-EOF count and function code are stored as read; they are not interpreted here.
        s.autoEOF.Count = readByte();
        s.autoEOF.FunctionCode = readUnsignedByte();

        s.NumFunctionCodes = readByte();
        s.FunctionCodeOffset = readUnsignedShort();

        s.NumActions = readByte();
        s.ActionOffset = readUnsignedShort();
        s.UndefinedFunctionCodeAction = readByte();
        s.Pad = readUnsignedByte();

        // Sized from the counts just read, so the loaders below can fill them by index.
        s.functionCodes = new FunctionCodeDefinition[s.NumFunctionCodes];
        s.actionDefinitions = new ActionDefinition[s.NumActions];

        jiop.debug.println("PromptId: " + s.PromptMessageIdentifier);
        jiop.debug.println("Flags: " + s.Flags);
        jiop.debug.println("Number of Function Codes: " + s.NumFunctionCodes);
        jiop.debug.println(new StringBuffer().append("Data display: ")
                .append(" Flags: ").append(s.displayAsKeyed.EditFlags)
                .append(", Start: ").append(s.displayAsKeyed.StartingPosition)
                .append(", End: ").append(s.displayAsKeyed.EndingPosition)
                .toString());

        // Passing this state and its real id lets loadFunctionCodes update s.lowestTabOrder while
        // it reads the state's codes.
        loadFunctionCodes(s.functionCodes,
                s.NumFunctionCodes,
                s.FunctionCodeOffset,
                stateID,
                s,
                isFullScreen);
        loadActionCodes(s.actionDefinitions,
                s.NumActions,
                s.ActionOffset);
    }
}
