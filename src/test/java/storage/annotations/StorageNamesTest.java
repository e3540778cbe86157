/*
 * Checks that a name given in @Entity2 or @Column is used as it stands, and that without one the
 * class or field name is turned into upper snake case.
 */
package storage.annotations;

import static org.junit.Assert.assertEquals;
import app.network.AppHelpers;
import org.junit.Test;

/** Table and column names as AppHelpers reads them from the annotations. */
public class StorageNamesTest {
    @Entity2(name = "records")
    static class Named {
        @Column(name = "best")
        int highScore;
        int stageCount;
    }

    /**
     * No name is given here, so UserProfile becomes USER_PROFILE.
     */
    @Entity2
    static class UserProfile {
    }

    @Test
    public void namesComeFromTheAnnotationsOrElseFromTheCode() throws Exception {
        assertEquals("records", AppHelpers.tableNameFor(Named.class));
        assertEquals("USER_PROFILE", AppHelpers.tableNameFor(UserProfile.class));
        // Renaming either field makes getDeclaredField throw NoSuchFieldException, which is why
        // the test declares throws Exception.
        assertEquals("best", AppHelpers.columnNameFor(Named.class.getDeclaredField("highScore")));
        assertEquals("STAGE_COUNT", AppHelpers.columnNameFor(Named.class.getDeclaredField("stageCount")));
    }
}
