/*
 * Holds flags and saved objects that carry state from one input call to the next while combo
 * inputs are pieced together and keyed labels are processed. There is no logic here: each setter
 * only stores its value and each getter returns it.
 */
package com.ibm.OS4690.jiop;

/** Class for piecing together ComboInputs and processing keyed labels.
 */

final class InputInformation {
    private boolean clearKey = false;
    private boolean keyedLabelKey = false;
    private boolean processingSavedFunctionCode = false;
    /**
     * Kept apart from FSSavedFunctionCode, which is set and read only through the full-screen
     * accessors, so saving one never touches the other.
     */
    private FunctionCode savedFunctionCode;
    private FunctionCode FSSavedFunctionCode;
    private InputField savedInputField;

    boolean isClearKey(){
        return clearKey;
    } // isClearKey

    void setClearKey(boolean clearKey){
        this.clearKey = clearKey;
    } // setClearKey

    boolean isKeyedLabelKey(){
        return keyedLabelKey;
    } // isKeyedLabelKey

    void setKeyedLabelKey(boolean keyedLabelKey){
        this.keyedLabelKey = keyedLabelKey;
    } // setKeyedLabelKey

    void setSavedFunctionCode(FunctionCode fc){
        savedFunctionCode = fc;
    } // setSavedFunctionCode


    FunctionCode getSavedFunctionCode(){
        return savedFunctionCode;
    } // getSavedFunctionCode

    void setSavedFullScreenFunctionCode(FunctionCode fc){
        FSSavedFunctionCode = fc;
    } // setSavedFullScreenFunctionCode

    FunctionCode getSavedFullScreenFunctionCode(){
        return FSSavedFunctionCode;
    } // getSavedFullScreenFunctionCode


    void setProcessingSavedFunctionCode(boolean processing){
        processingSavedFunctionCode = processing;
    } // setProcessingSavedFunctionCode

    boolean isProcessingSavedFunctionCode(){
        return processingSavedFunctionCode;
    } // isProcessingSavedFunctionCode

    /**
     * Stores the reference itself, so later changes made to the passed field show up through
     * getSavedInputField.
     */
    void setSavedInputField(InputField field){
        savedInputField = field;
    } // setSavedInputField

    InputField getSavedInputField(){
        return savedInputField;
    } // getSavedInputField

} //InputInformation
