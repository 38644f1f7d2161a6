package io.github.dorrenex.lib;

public final class R {
	public static final class drawable {
		public static final int ic_launcher = 0x7f02007c;
	}

	public static final class string {
		public static final int app_name = 0x7f0b0040;
	}

	public static final class style {
		public static final int OverlayDialog = 0x7f0c0138;
	}
}
