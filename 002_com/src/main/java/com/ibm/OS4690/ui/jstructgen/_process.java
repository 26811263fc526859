package com.ibm.OS4690.ui.jstructgen;

import com.ibm.javastruct.JavaStruct;
import com.ibm.javastruct.JavaStructArray;
import com.ibm.javastruct.JavaStructUnsignedByte;
import com.ibm.javastruct.JavaStructUnsignedInt;
import com.ibm.javastruct.JavaStructUnsignedShort;

/**
 * Mirror of the C struct _process; the fields are declared in the same order as the C members,
 * because that order is the layout that gets read and written.
 */
public class _process extends JavaStruct {
	// /* process information as returned by kcall get_pi() */
	// struct _process {
	//
	// unsigned long p_pid; /* unique process id */
	public JavaStructUnsignedInt p_pid = new JavaStructUnsignedInt();
	// unsigned short p_fid; /* user id (time sharing instance number) */
	public JavaStructUnsignedShort p_fid = new JavaStructUnsignedShort();
	// unsigned char p_cid; /* class code of this process */
	public JavaStructUnsignedByte p_cid = new JavaStructUnsignedByte();
	// unsigned char p_vcid; /* class code of process's console device */
	public JavaStructUnsignedByte p_vcid = new JavaStructUnsignedByte();
	// unsigned char p_name[10]; /* name of program being run by process */
	public JavaStructArray p_name = new JavaStructArray(
			"com.ibm.javastruct.JavaStructUnsignedByte", new int[] { 10 });
	// unsigned char p_state; /* state code of process */
	public JavaStructUnsignedByte p_state = new JavaStructUnsignedByte();
	// unsigned char p_prior; /* scheduling priority */
	public JavaStructUnsignedByte p_prior = new JavaStructUnsignedByte();
	// unsigned long p_maxmem; /* maximum code + data + heap size */
	public JavaStructUnsignedInt p_maxmem = new JavaStructUnsignedInt();
	// unsigned short p_flags; /* process status flags (see definitions) */
	public JavaStructUnsignedShort p_flags = new JavaStructUnsignedShort();
	// unsigned char p_cuser; /* current security user */
	public JavaStructUnsignedByte p_cuser = new JavaStructUnsignedByte();
	// unsigned char p_cgroup; /* current security group */
	public JavaStructUnsignedByte p_cgroup = new JavaStructUnsignedByte();
	// unsigned long p_parent; /* parent process id (initiator's pid) */
	public JavaStructUnsignedInt p_parent = new JavaStructUnsignedInt();
	// unsigned long p_events; /* bit pattern of tracked events */
	public JavaStructUnsignedInt p_events = new JavaStructUnsignedInt();
	// unsigned long p_code; /* address of code section */
	public JavaStructUnsignedInt p_code = new JavaStructUnsignedInt();
	// unsigned long p_csize; /* length of code section */
	public JavaStructUnsignedInt p_csize = new JavaStructUnsignedInt();
	// unsigned long p_data; /* address of data section */
	public JavaStructUnsignedInt p_data = new JavaStructUnsignedInt();
	// unsigned long p_dsize; /* length of data section */
	public JavaStructUnsignedInt p_dsize = new JavaStructUnsignedInt();
	// unsigned long p_heap; /* address of heap section */
	public JavaStructUnsignedInt p_heap = new JavaStructUnsignedInt();
	// unsigned long p_hsize; /* length of heap section */
	public JavaStructUnsignedInt p_hsize = new JavaStructUnsignedInt();
	// }; /* end of _process */
	public _process() throws Exception {
		// Builds the field layout from the declarations above; reordering, adding or removing a
		// field changes every offset that follows it.
		createFields();
	}
}
