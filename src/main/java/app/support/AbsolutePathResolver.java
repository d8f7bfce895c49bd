/*
 * Maps asset file names for a libGDX loader: names in the registered set resolve to absolute files
 * under the FileUtils base directory, and every other name resolves to an internal asset.
 */
package app.support;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

import java.util.Set;

public class AbsolutePathResolver implements FileHandleResolver {
    private Set<String> absolutePaths;

    /**
     * Keeps the given set itself, so later changes to it affect resolution; while no set is
     * stored, every name resolves internally.
     */
    public void setAbsolutePaths(Set<String> files) {
        this.absolutePaths = files;
    }

    @Override
    public FileHandle resolve(String fileName) {
        if(absolutePaths != null && absolutePaths.contains(fileName)) {
            return Gdx.files.absolute(FileUtils.resolvePath(fileName));
        }
        return Gdx.files.internal(fileName);
    }
}
