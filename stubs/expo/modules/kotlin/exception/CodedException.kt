// Stand-in for Expo's exception that JavaScript receives as a rejected call.
package expo.modules.kotlin.exception

open class CodedException(message: String?) : Exception(message)
