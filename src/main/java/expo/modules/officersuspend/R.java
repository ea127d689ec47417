package expo.modules.officersuspend;

public final class R {
  private R() {}
}
