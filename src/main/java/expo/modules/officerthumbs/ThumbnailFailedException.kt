/*
 * Coded error raised when no thumbnail bitmap could be obtained.
 */
package expo.modules.officerthumbs

import expo.modules.kotlin.exception.CodedException

class ThumbnailFailedException(uri: String) : CodedException("the media store returned no image for $uri")
