package expo.modules.officerthumbs;

public final class R {
  private R() {}
}
