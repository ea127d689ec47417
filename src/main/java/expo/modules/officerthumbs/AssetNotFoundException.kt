/*
 * Coded error raised when a media uri carries no numeric id.
 */
package expo.modules.officerthumbs

import expo.modules.kotlin.exception.CodedException

class AssetNotFoundException(uri: String) : CodedException("no asset in the media store at $uri")
