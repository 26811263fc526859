/*
 * Shared integer constants, grouped by name prefix: file open, close and create options, read and
 * write options, timer waits, return codes, request and command codes, keyboard indicator bits and
 * NVRAM sizes. As interface fields they are implicitly public, static and final. Most option
 * groups pair a power-of-two bit with a zero-valued companion, so options are combined by ORing
 * the set bits and the zero names only spell out the default.
 */
package com.ibm.OS4690;

public interface Def4690
{
  /**
   * Each pair shares one bit: the first constant sets it and the zero constant names the cleared
   * default, so shared read and write access is OPN_read_c | OPN_write_c | OPN_shared_c = 8 + 4 +
   * 16 = 28.
   */
  final static int OPN_delete_set_c = 1;
  final static int OPN_nodelete_set_c = 0;
  final static int OPN_execute_c = 2;
  final static int OPN_noexecute_c = 0;
  final static int OPN_write_c = 4;
  final static int OPN_nowrite_c = 0;
  final static int OPN_read_c = 8;
  final static int OPN_noread_c = 0;
  final static int OPN_shared_c = 16;
  final static int OPN_exclusive_c = 0;
  final static int OPN_sr_shd_rds_ok_c = 32;
  final static int OPN_srw_shd_rd_wr_ok_c = 0;
  final static int OPN_file_ptr_shared_c = 64;
  final static int OPN_unique_file_ptr_c = 0;
  final static int OPN_reduced_access_ok_c = 128;
  final static int OPN_err_reduced_access_c = 0;
  /**
   * The two mount bits, 256 and 512, are distinct, and OPN_nomount_c, zero, means neither is set.
   */
  final static int OPN_lmount_c = 256;
  final static int OPN_pmount_c=512;
  final static int OPN_nomount_c=0;
  final static int OPN_force_media_c=8192;
  final static int OPN_noforce_case_c=0;
  final static int OPN_literal_name_c=16384;
  final static int OPN_prefix_subs_c=0;

  /**
   * CLOSE_partial_c sets bit 0; a full close is the zero default.
   */
  final static int CLOSE_partial_c = 1;
  final static int CLOSE_full_c = 0;

  /**
   * These byte values select the kind of object, separate from the int option bits that follow.
   */
  final static byte CRTF_norm_file_or_pipe_c = 0;
  final static byte CRTF_disk_dir_c = 1;

  /**
   * Create options reuse the open-option bit values up to 64 and add their own from 128;
   * CRTF_force_media_c and CRTF_literal_c equal the matching OPN constants.
   */
  final static int CRTF_set_access_c = 1;
  final static int CRTF_noset_access_c = 0;
  final static int CRTF_exec_access_c = 2;
  final static int CRTF_noexec_access_c = 0;
  final static int CRTF_write_c = 4;
  final static int CRTF_nowrite_c = 0;
  final static int CRTF_read_c = 8;
  final static int CRTF_no_read_c = 0;
  final static int CRTF_shared_c = 16;
  final static int CRTF_exclusive_c = 0;
  final static int CRTF_sh_rds_allow_c = 32;
  final static int CRTF_rw_shd_rd_wr_allowed_c = 0;
  final static int CRTF_file_ptr_shared_c = 64;
  final static int CRTF_unique_file_ptr_c = 0;
  final static int CRTF_contig_zero_fill_c = 128;
  final static int CRTF_nozero_fill_c = 0;
  final static int CRTF_temp_c = 256;
  final static int CRTF_permanent_c= 0;
  final static int CRTF_alloc_contig_c = 512;
  final static int CRTF_nocontig_alloc_c = 0;
  final static int CRTF_del_if_exists_c = 1024;
  final static int CRTF_ret_err_if_exists_c = 0;
  final static int CRTF_spec_sec_c = 4096;
  final static int CRTF_dflt_sec_c = 0;
  final static int CRTF_force_media_c=8192;
  final static int CRTF_noforce_case_c=0;
  final static int CRTF_literal_c=16384;
  final static int CRTF_prfx_sub_c=0;

  /**
   * Read options are independent bits 1 through 32, each with a zero partner naming its default.
   */
  final static int RD_device_c = 1;
  final static int RD_internal_buffer_c = 0;
  final static int RD_delimited_c = 2;
  final static int RD_notdelimited_c = 0;
  final static int RD_non_destructive_c = 4;
  final static int RD_destructive_c = 0;
  final static int RD_preinitialized_c = 8;
  final static int RD_uninitialized_c = 0;
  final static int RD_include_delimiter_c = 16;
  final static int RD_exclude_delimiter_c = 0;
  final static int RD_edited_c = 32;
  final static int RD_unedited_c = 0;
  /**
   * Bits 8 and 9 hold one position field rather than separate flags: 0 is file start, 256 the file
   * pointer and 256+256 = 512 end of file.
   */
  final static int RD_beg_file_c=0;
  final static int RD_file_ptr_c=256;
  final static int RD_eof_c=256+256;
  /**
   * TMRWT_absolute_c sets bit 0; relative timing is the zero default.
   */
  final static int TMRWT_absolute_c = 1;
  final static int TMRWT_relative_c = 0;

  /**
   * Write options use the same position field in bits 8 and 9 as the read options: 0, 256 or 512.
   */
  final static int WRITE_flush_buff_c = 1;
  final static int WRITE_optimize_buff_c=0;
  final static int WRITE_truncate_c = 2;
  final static int WRITE_zero_fill_c = 128;
  final static int WRITE_normal_c = 0;
  final static int WRITE_beg_file_c=0;
  final static int WRITE_file_ptr_c=256;
  final static int WRITE_eof_c = 256+256;

  /**
   * With the top bit set, each of these return codes is a negative int, so a less-than-zero test
   * separates them from non-negative results.
   */
  final static int RCp_option_invalid_r=0x80000003;
  final static int RCp_buffsize_invalid_r=0x80000004;
  final static int RCd_offline_r=0x80000005;
  final static int RCd_cur_pos_invalid_r=0x80000006;
  final static int RCd_failure_r=0x80000007;
  final static int RCp_cmd_invalid_r=0x80000008;
  final static int RCd_card_offline_r=0x80000009;
  final static int RCd_not_attached_r=0x8000000a;

  final static short Data_Avail_c=43;

  /**
   * Request codes count down from 63 to 48 and are all distinct, so each can serve as a switch
   * label.
   */
  final static short Req_Wait_c=63;
  final static short Cancel_Req_Wait_c=62;
  final static short Resume_c=61;
  final static short Resume_Retry_c=60;
  final static short Open_Config_c=59;
  final static short Open_Session_c=58;
  final static short Open_Link_c=57;
  final static short Create_File_c=56;
  final static short Create_Posfile_c=55;
  final static short Open_Posfile_c=54;
  final static short Pos_Matwrite_c=53;
  final static short Pos_Delrec_c=52;
  final static short Pos_Relrec_c=51;
  final static short Pos_GetAcc_c=50;
  final static short PRS_Write_c=49;
  final static short Pos_LgMdl_Matwrt_c=48;

  // represent types of parmbufs
  final static short Parmbuf_out_c=128;
  final static short Databuf_out_c=64;

  final static short POS_DELREC_c=116;
  final static short POS_RELREC_c=115;
  final static short POS_CREATE_c=119;
  final static short MAT_WRITE_c_c= 236;

  /**
   * NVRAM_SIZE is 16 * 1024 = 16384, sixteen times NVRAM_MAX_LEN.
   */
  final static int NVRAM_SIZE = 16*1024;
  final static int NVRAM_MAX_LEN = 1024;

  /**
   * Each code in this run, like the one below, is one greater than the code before it.
   */
  final static int RCp_invalid_buffsize_r=-2138897247;
  final static int RCp_offset_invalid_r=-2138897246;
  final static int RCd_record_invalid_r=-2138897245;
  final static int RCd_CRC_error_r=-2138897244;
  final static int RCi_EOF_read_r=-2138897243;
  final static int RCp_out_of_range_r=-2138897242;
  final static int RCp_range_out_r=-2138897241;
  final static int RCd_insuf_space_r=-2138897240;

  final static byte Config_Scale_c = 32;
  final static byte Zero_Scale_c = 3;
  final static byte Blank_Display_c=6;
  final static byte Report_Config_c=33;

  final static int RCd_read_error_r=-2136799903;
  final static int RCd_bad_data_r=-2136799902;
  final static int RCd_motion_r=-2136799901;
  final static int RCd_zero_weight_r=-2136799900;
  final static int RCd_config_fail_r=-2136799899;
  final static int RCd_undefined_cmd_r=-2136799898;
  final static int RCd_wrong_scale_r=-2136799897;
  final static int RCd_display_r=-2136799896;
  final static int RCd_command_fail_r=-2136799895;
  final static int RCd_second_weigh_r=-2136799894;
  final static int RCd_config_state_r=-2136799893;
  final static int RCd_over_capacity_r=-2136799892;
  final static int RCd_under_zero_r=-2136799891;
  final static int RCd_require_zero_r=-2136799890;

  // keyboard indicator bits
  final static int IND_PS2_ONLY=0x70;
  /**
   * IND_PS2_ONLY above is the union of the next three bits, 0x40 | 0x20 | 0x10 = 0x70, so ANDing
   * with it keeps just these.
   */
  final static int IND_CAPS_LOCK=0x40;
  final static int IND_NUM_LOCK=0x20;
  final static int IND_SCROLL_LOCK=0x10;
  /**
   * Likewise IND_POS_ONLY is 0x04 | 0x02 | 0x01 = 0x07, the mask for the three bits below it.
   */
  final static int IND_POS_ONLY=0x07;
  final static int IND_MSG_PENDING=0x04;
  final static int IND_OFFLINE=0x02;
  final static int IND_WAIT=0x01;

//POS commands
  final static short PIS_Enable_c=64+16;
  final static short PIS_Disable_c=64+17;
  final static short PIS_StatRqst_c=64+18;
  final static short PIS_pipe_c=64+19;
  final static short PIK_indics_c=64+38;
  final static short PIK_trn1_c=64+39;
  final static short PIK_trn2_c=64+40;
  final static short PIK_trn3_c=64+41;
  final static short PIK_trn4_c=64+42;
  final static short PIK_hotkey_c=64+43;

  /**
   * Though declared without modifiers, this interface field is still public, static and final; it
   * equals PIS_pipe_c, 83.
   */
  short PIK_pipe_c=64+19  ;

  final static byte PIDBQcd1uo_c = 1;
  final static byte PIDBQcd2uo_c = 2;
  final static byte PIDBQsalrm_c = 3;
  final static byte PIDBQralrm_c = 4;
}
