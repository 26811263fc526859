/*
 * Reads a modulo-check table file into a ModuloTableImage and caches the image per file. The
 * static load returns the cached image when the path has already been read. Otherwise it parses
 * the header, then an offset table holding one unsigned short per definition. For each offset it
 * seeks to the definition and reads it along with its weights.
 */
package com.ibm.OS4690.jiop;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

final class ModuloTableLoader extends TableLoader {
	
	/**
	 * Keyed by File, whose equality compares path names, so the same file reached by a different
	 * path is read again. Access is guarded by load's class lock.
	 */
	private static Hashtable file2tableImage = new Hashtable();
	
	public static synchronized ModuloTableImage load(JIOPBackEnd jiop, 
		String iopFileName) throws IOException {

		File fileName = new File(iopFileName);
		ModuloTableImage image = (ModuloTableImage) file2tableImage.get(fileName);
		// The image is stored only after a full parse succeeds, so an IOException leaves nothing
		// cached and the next call tries again.
		if(image != null) return image;
		image = new ModuloTableLoader(jiop, iopFileName).load();
		file2tableImage.put(fileName, image);
		return image;
	}
	
	private ModuloTableLoader(JIOPBackEnd jiop, String fileName) {
		super(jiop, fileName);
		jiop.debug.println("modulo fileName: " + fileName);
	}
	
	private ModuloTableImage load() throws IOException {
		jiop.debug.println("Loading modulo table");
		ModuloTableImage image = new ModuloTableImage();
		image.moduloCheckTableHeader = readModuloHeader();
		image.moduloCheckDefinitions = readModuloDefinitions(image.moduloCheckTableHeader.header.NumDefs);
		return image;
	}
	
		private ModuloCheckTableHeader readModuloHeader() throws IOException {
			ModuloCheckTableHeader header = new ModuloCheckTableHeader();
			header.header = new TableHeader();
			header.header.fileHeader = readHeader();
			header.header.NumDefs = readUnsignedByte();
			header.pad = readByte();
			jiop.debug.println("" + header.header.NumDefs + " Modulo definitions");
			return header;
		}
		
		/**
		 * The offsets are read in sequence. readModuloDefinition restores the file pointer after
		 * each one, so the next offset is read where the previous one ended.
		 */
		private ModuloCheckDefinition[] readModuloDefinitions(short numDefs) throws IOException {
			ModuloCheckDefinition[] definitions = new ModuloCheckDefinition[numDefs];
			for (int i = 0; i < numDefs; i++) {
				int offset = readUnsignedShort();
				definitions[i] = readModuloDefinition(offset);
			}
			return definitions;
		}
		
			/**
			 * Layout at the offset: an unsigned byte for the algorithm type, a signed short for
			 * the modulus, an unsigned byte for the weight count, then that many weight entries.
			 */
			private ModuloCheckDefinition readModuloDefinition(int offset)throws IOException {
				int save = getFile().getFilePointer();
				getFile().seek(offset);
				ModuloCheckDefinition definition = new ModuloCheckDefinition();
				definition.AlgorithmType = readUnsignedByte();
				definition.Modulos=readShort();
				definition.NumWeights=readUnsignedByte();
				jiop.debug.println("Read Modulo Definition:" + definition.toString());
				definition.weights=readWeights(definition.NumWeights);
				getFile().seek(save);
				return definition;
			}				
			
				/**
				 * Each weight entry is two signed bytes: transform first, then weight.
				 */
				private Weight[] readWeights(short NumWeights)throws IOException{
					Weight[] w = new Weight[NumWeights];
					for(int i=0; i<NumWeights; i++){
						Weight weight = new Weight();
						weight.Transform=readByte();
						weight.Weight=readByte();
						jiop.debug.println("Read Weight:" + weight.toString());
						w[i]=weight;
					}
					return w;
				}
				
}
