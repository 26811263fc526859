import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * This is class for detecting ADMS version which was installed to client machine.
 * This class should be used by java command line
 *
 * You should set include CLASSPATH this java class file
 *  >  java -cp %CLASSPATH%;xxxxxx InstalledVersionDetection [download_fig_file_name]
 * xxxxxx is archive file or class directory using this installed version detection method
 *
 * The process exits with status 1 when the same version is already installed,
 * otherwise it ends normally.
 */
class InstalledVersionDetection
{
   private static final String copyrightNotice = "Licensed Materials - Property of Acme "
      +"Restricted Materials of Acme 5724-AEF " + "(c) Copyright Acme Corp. 2003  All Rights Reserved. ";

   /**
    * Compares the first line of the given file in c:\adx_ipgm and c:\adx_imnt.
    * If the version fields are the same, the process exits with status 1;
    * otherwise (or if a file is missing) the method simply returns.
    * param aDownloadFile - download fig file name
    */
	public void detect(String aDownloadFile)
	{
      // the same file name under both ADX directories
      String rPcf = new StringBuffer().append("c:\\adx_ipgm\\").append(aDownloadFile).toString();
      String rImages = new StringBuffer().append("c:\\adx_imnt\\").append(aDownloadFile).toString();
      String rInformation = "";

      try {
         // Both files are opened before either is read, so if either is missing the
         // FileNotFoundException handler below returns quietly and the process exits normally.
         FileReader rTextReader1 = new FileReader(rPcf);
         BufferedReader rInformationReader1 = new BufferedReader(rTextReader1);
         FileReader rTextReader2 = new FileReader(rImages);
         BufferedReader rInformationReader2 = new BufferedReader(rTextReader2);

         String rText1 = rInformationReader1.readLine();
         String rText2 = rInformationReader2.readLine();
         rTextReader1.close();
         rTextReader2.close();
         StringBuffer r1 = new StringBuffer();
         StringBuffer r2 = new StringBuffer();

         // header plus a 24-character field out of every 30-character block from offset 71
         if ((rText1 != null) && (rText2 != null) && (rText1.length() == rText2.length()) && (rText1.length() > 101)){
            // The first 22 characters form the header kept for comparison
            r1.append(rText1.substring(0,22));
            r2.append(rText2.substring(0,22));
            // The 24-character slices start at offsets 71, 101, 131 and so on (the last one may be
            // shorter). For example, a 131-character line yields slices 71..95 and 101..125.
            for (int i=71; i<rText1.length(); i=i+30){

               r1.append(rText1.substring(i,Math.min(i+24,rText1.length())));
               r2.append(rText2.substring(i,Math.min(i+24,rText2.length())));
            }
            // Lengths were already checked to match, so only the header and slice contents decide
            // equality.
            if (r1.toString().equals(r2.toString())) {
                // Exit status 1 is the signal to the calling script that this version is already
                // installed; any other outcome ends with status 0.
                System.exit(1);
            } else {
                return;
            }
         } else {
            // do nothing
            return;
         }

      }  catch (FileNotFoundException e) {
         // do nothing
      }  catch (IOException e) {
         System.err.println(e);
      }

   }

   /**
    * Main method
    */
    public static void main(String[] args)
   {
      // Without an argument there is no file name to look up, so the usage line is printed and the
      // process ends normally.
      if (args.length < 1) {
         System.out.println("Usage : java InstalledVersionDetection <PCF file>");
         return;
      }

      InstalledVersionDetection rVD = new InstalledVersionDetection();
      rVD.detect(args[0]);
   }
}
