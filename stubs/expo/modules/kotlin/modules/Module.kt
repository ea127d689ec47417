// Stand-in for Expo modules core: a module, its AppContext and its definition (Name, Function,
// AsyncFunction). A function runs at once, on the caller's thread.
package expo.modules.kotlin.modules

import android.app.Activity
import android.content.Context

class AppContext(val reactContext: Context?) {
  var currentActivity: Activity? = null
}

abstract class Module {
  lateinit var appContext: AppContext

  abstract fun definition(): ModuleDefinitionData
}

class ModuleDefinitionData(val name: String, private val functions: Map<String, Function<Any?>>) {
  /**
   * Arguments pass through as given, without the type conversion or argument-count check that Expo
   * makes; too few arguments fail with an index error.
   */
  @Suppress("UNCHECKED_CAST")
  fun call(function: String, vararg args: Any?): Any? =
    when (val body = functions.getValue(function)) {
      is Function0<*> -> body()
      is Function1<*, *> -> (body as (Any?) -> Any?)(args[0])
      else -> (body as (Any?, Any?) -> Any?)(args[0], args[1])
    }
}

class ModuleDefinitionBuilder {
  private var name = ""
  private val functions = mutableMapOf<String, Function<Any?>>()

  fun Name(name: String) {
    this.name = name
  }

  fun Function(name: String, body: () -> Any?) {
    functions[name] = body
  }

  fun AsyncFunction(name: String, body: Function<Any?>) {
    functions[name] = body
  }

  fun build() = ModuleDefinitionData(name, functions)
}

fun ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit) = ModuleDefinitionBuilder().apply(block).build()
