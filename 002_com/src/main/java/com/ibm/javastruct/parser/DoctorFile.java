/*
 * Declares an empty public class in the parser package, with no members.
 */
package com.ibm.javastruct.parser;

public class DoctorFile
{

}
