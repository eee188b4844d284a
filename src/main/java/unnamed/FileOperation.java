/*
 * Single-method contract for an operation that takes a parameter, module files, a directory and an
 * exception list, returning an object array.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public interface FileOperation
{
  Object[] process(Object p_fileParam, ArrayList<File> p_moduleList, File p_todoDir,
       ArrayList<IOException> p_exceptionList);
}
