package BelroRel;

import lzma.sdk.lzma.Base;

class LzmaBase extends Base {

	public static int initState() {
		return stateInit();
	}

	public static boolean isCharState(int state) {
		return stateIsCharState(state);
	}

	public static int updateStateChar(int state) {
		return stateUpdateChar(state);
	}

	public static int updateStateMatch(int state) {
		return stateUpdateMatch(state);
	}

	public static int updateStateRep(int state) {
		return stateUpdateRep(state);
	}

	public static int updateStateShortRep(int state) {
		return stateUpdateShortRep(state);
	}
}
