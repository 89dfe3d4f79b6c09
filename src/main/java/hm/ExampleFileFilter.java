/*
 * Filters a file chooser's listing: extensions are stored lowercased with a leading dot, and
 * accept compares them against the lowercased file name.
 */
package hm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter: shows folders and files with one of the added extensions.
 */
public class ExampleFileFilter extends FileFilter
{
    private List<String> extensions = new ArrayList<String>();
    private String       description = "";

    public void addExtension(String extension)
    {
        extensions.add("." + extension.toLowerCase());
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getDescription()
    {
        return description;
    }

    public boolean accept(File file)
    {
        // Folders always pass so the user can browse into them.
        if (file.isDirectory())
            return true;

        // With no extensions added, every file that is not a folder is rejected.
        for (String extension : extensions)
            if (file.getName().toLowerCase().endsWith(extension))
                return true;
        return false;
    }
}
