package com.renvavik.chipsmanager;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static int app_name = 0x7f11001e;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_launcher_background = 0x7f0700c7;

    public static int ic_launcher_foreground = 0x7f0700c8;
  }

  public static final class color {
    private color() {}

    public static int black = 0x7f050021;

    public static int purple_200 = 0x7f050316;

    public static int purple_500 = 0x7f050317;

    public static int purple_700 = 0x7f050318;

    public static int teal_200 = 0x7f050326;

    public static int teal_700 = 0x7f050327;

    public static int white = 0x7f05032a;
  }

  public static final class style {
    private style() {}

    public static int Theme_BNBWallet = 0x7f12022a;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0f0000;

    public static int ic_launcher_round = 0x7f0f0002;
  }
}
