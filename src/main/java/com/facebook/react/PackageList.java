package com.facebook.react;

import android.app.Application;
import expo.modules.ExpoModulesPackage;
import java.util.ArrayList;
import java.util.Arrays;

// Autolinking output: the React packages that this app links.
public class PackageList {
  public PackageList(Application application) {}

  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>(Arrays.<ReactPackage>asList(new ExpoModulesPackage()));
  }
}
