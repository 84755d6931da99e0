package app.model;

import java.io.Serializable;

/**
 * One file of the statuses folder: fileType 1 is an image, 2 a video. It travels in bundles and
 * intents, so it stays Serializable.
 */
public class StatusModel implements Serializable {

    public int fileType;
    public String filePath;
    public String fileName;
    /**
     * saved isn't a constructor argument; each model starts false until a caller sets it.
     */
    public boolean saved;

    public StatusModel(int fileType, String filePath, String fileName) {
        this.fileType = fileType;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    @Override
    public String toString() {
        return "StatusModel{fileType=" + fileType + ", filePath=" + filePath + ", fileName=" + fileName + ", saved=" + saved + "}";
    }
}
