package expo.modules.officersession;

public final class R {
  private R() {}
}
