/*
 * Maps asset file names for a libGDX loader. Names in the registered set become absolute files
 * under the FileUtils base directory. Names that contain the hidden folder name are used as
 * absolute paths. All other names resolve as internal assets.
 */
package app.support;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

import java.util.Set;

public class GameFileResolver implements FileHandleResolver {
    private Set<String> absolutePaths;

    public void setAbsolutePaths(Set<String> paths) {
        this.absolutePaths = paths;
    }

    @Override
    public FileHandle resolve(String fileName) {
        if(absolutePaths != null && absolutePaths.contains(fileName)) {
            return Gdx.files.absolute(FileUtils.resolvePath(fileName));
        }
        // Such names already hold a full path, so they are used as they stand instead of being
        // prefixed with the base directory as set entries are.
        if(fileName.contains(".com.example.game")) {
            return Gdx.files.absolute(fileName);
        }

        return Gdx.files.internal(fileName);
    }
}
