package expo.modules;

import expo.modules.kotlin.modules.Module;
import java.util.Arrays;
import java.util.List;

// Autolinking output: the Expo modules that this app links.
public class ExpoModulesPackageList {
  public List<Class<? extends Module>> getModulesList() {
    return Arrays.asList(
        expo.modules.officersession.OfficerSessionModule.class,
        expo.modules.officersuspend.OfficerSuspendModule.class,
        expo.modules.officerthumbs.OfficerThumbsModule.class);
  }
}
