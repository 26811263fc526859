package com.ibm.OS4690.ui.xml;

/**
 * The screen description language read by XMLScreenCreator: its element names are the
 * string literals used there (Screen, ScreenType, ResourceBundle, ScreenInitializer, Object,
 * FAction, ...); objects inside it are described as XMLObjectCreator reads them.
 */
public interface XMLScreenTags
{
}
