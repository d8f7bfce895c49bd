/*
 * Loads table files through libGDX's AssetManager as asynchronous assets. The manager asks for
 * dependencies, calls loadAsync on its loader thread, which hands the file to CsvLoader, and then
 * calls loadSync, which returns the file handle itself as the loaded asset.
 */
package app.input.touch;

import app.config.table.CsvLoader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class DataLoader extends AsynchronousAssetLoader<FileHandle,DataLoader.DataLoaderParameters>
{
	public DataLoader(final FileHandleResolver resolver)
	{
		super(resolver);
	}

	public FileHandle prepareData(final AssetManager manager, final String fileName, final FileHandle file, final DataLoaderParameters params)
	{
		return file;
	}

	@Override
	public FileHandle loadSync(final AssetManager manager, final String fileName, final FileHandle file, final DataLoaderParameters params)
	{
		// prepareData returns its input unchanged, so its result is dropped and the handle the
		// manager passed in is what gets stored.
		prepareData(manager, fileName, file, params);
		return file;
	}

	public void loadAsync(final AssetManager manager, final String fileName, final FileHandle file, final DataLoaderParameters params)
	{
		// The table data is parsed here, off the rendering thread.
		CsvLoader.loadCsv(file, fileName);
	}

	public Array<AssetDescriptor> getDependencies(final String fileName, final FileHandle file, final DataLoaderParameters parameter)
	{
		// Returning null tells the AssetManager that this table has no other assets to load first.
		return null;
	}

	public static class DataLoaderParameters extends AssetLoaderParameters<FileHandle>
	{
		// No parameters specific to this loader.
	}
}
