package com.ibm.OS4690.jiop;

/**
 * Used to build a StateTable in memory.
 */

final class InputStateTableImage {

   /**
    * Counts and offsets as read from the state table file; offsets mark positions in that file,
    * and SystemBusyMessage is an index into messages.
    */
   FileHeader header;
   GlobalParameters globalParms;
	int             NumStates; 
	int             StateOffset; 
	int             NumMessages; 
	int             MessagesOffset; 
	int 			InputSequenceBufferOffset;// UOFFSET_T -> InputSequenceBuffer 
	int			CompleteSequenceBufferOffset;// UOFFSET_T -> CompleteSequenceBuffer 
	int			SystemBusyMessage; // UOFFSET_T (Index into Msgs[])
	short			ClearSystemBusyFcode;//CHAR_T  SystemBusy Clear Fcode
	short			Pad;
	FullScreenAttributes fsAttributes;
	short numberOfBuckets;
	int[] maxFieldSizes;
	StateDefinition[]    stateDefinitions;
	String[] messages;
	DisplayParms[] displayParms;
} // class InputStateTableImage
