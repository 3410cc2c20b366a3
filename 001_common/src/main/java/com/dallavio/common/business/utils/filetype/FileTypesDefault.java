/*
 * Lists the built-in file types as a static enum whose constants each carry one FileType, ready to
 * seed FileTypes through _initAll(Class).
 */
package com.dallavio.common.business.utils.filetype;

import com.dallavio.common.business.filetype.FileType;
import com.dallavio.common.tech.utils.dynenum.IStaticEnumToDynEnum;

public enum FileTypesDefault implements IStaticEnumToDynEnum<FileType> {

	VIR("pain.xxx.cfonb160.dct"),
	VTR("pain.xxx.cfonb160.ict"),
	PRE("pain.xxx.cfonb160.ddd"),
	SCT("pain.001.001.xx.sct"),
	SCT_MONO_OPERATION("pain.001.001.03.sct.mono"),
	XCT("pain.001.001.xx.xct"),
	ICT("pain.001.001.03.ict"),
	DDR("pain.013.001.01"),
	LCR("pain.xxx.cfonb160.dco"),
	RLV("camt.xxx.cfonb120.stm"),
	VIM("camt.xxx.cfonb240.rct"),
	PIM("camt.xxx.cfonb240.rsd"),
	LIM("camt.xxx.cfonb240.rco"),
	LAP("camt.xxx.cfonb240.pco"),
	VRR("camt.xxx.cfonb240.act"),
	PRR("camt.xxx.cfonb240.ard"),
	VIT("pain.xxx.cfonb320.xct"),
	VITFR("pain.xxx.cfonb320.fct"),
	PSR("pain.002.001.xx"),
	TLMC("pain.xxx.cfonb320.tch"),
	GENTXT("pain.001.001.02.xxx"),
	GENXML("pain.008.001.01.xxx"),
	GENBIN("pain.xxx.binary.xxx"),
	/**
	 * PME repeats SDD's format, as VMO repeats SCT's, so only the short code keeps these constants
	 * distinct.
	 */
	SDD("pain.008.001.xx.sdd"),
	PME("pain.008.001.xx.sdd"),
	CAMT054("camt.054.001.02.xxx"),
	VMO("pain.001.001.xx.sct"),
	VCOM400("pain.xxx.cfonb400.vct"),
	VCOM1000("pain.xxx.cfonb1000.vct");
	
	/**
	 * Created in the field initializer, which runs before the constructor body fills it in.
	 */
	final private FileType fileType = new FileType();
	
	/**
	 * Example: SDD ends with shortCode "SDD" and formatIso20022 "pain.008.001.xx.sdd".
	 */
	FileTypesDefault(final String pFormatIso20022){
		fileType.setShortCode(this.name());  // initialize default the Short Code with Enum Name
		fileType.setFormatIso20022(pFormatIso20022);
	}

	/**
	 * Returns the same mutable instance as getEnumValue, so a change made through either is seen
	 * by both.
	 */
	public FileType getFileType() {
		return fileType;
	}

	@Override
	public FileType getEnumValue() {
		return fileType;
	}
	
}
