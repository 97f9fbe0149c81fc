package com.syvitia.sdk.battle;

import java.io.File;

public class IGGBattleRecord {

	private String baseName;
	private File localFile;
	
	public IGGBattleRecord(File recordFile) {
		// Only the file name without directory is kept; the uploader checks its length and suffix.
		this.baseName = recordFile.getName();
		this.localFile = recordFile;
	}
	
	public String uniqueName() {
		// Name used on the server; for example "a.gz" becomes "br_a.gz".
		return "br_" + baseName;
	}
	
	public String getBaseName() {
		return baseName;
	}
	
	/**
	 * get best attempt to locate record file in local, if it is downloaded from remote server, 
	 * it will be saved to local device
	 * 
	 * @return represent record file
	 */
	public File getLocalFile() {
		return localFile;
	}
}
