/*
 * Inherits all of FileProvider's behaviour unchanged under its own class name.
 */
package wj.utils;

import androidx.core.content.FileProvider;

public class FenvabexFileProvider extends FileProvider {

}
