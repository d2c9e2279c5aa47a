package egor.petrov.scriptyi4k;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
