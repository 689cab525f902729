/*
 * Tests two GameApp services without drawing. The first is the store of named objects, whose keys
 * ignore case and which can hold null values. The second saves a SaveGame to binary and JSON files
 * and loads it back. The store test runs on the test thread. The file test runs inside onRender
 * and writes its files under target/test-data through TestGame.testFile.
 */
package nl.elsavan.gameapp;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import static nl.elsavan.gameapp.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

/** Jobs 18 and 19: the store of named objects, and saving and loading files. */
class StoreAndFilesTest {

    /**
     * Public fields and a value-based equals let a loaded copy compare equal to the saved object.
     * hashCode hashes the same three fields to keep the equals contract.
     */
    public static class SaveGame {
        public int level;
        public ArrayList<String> names = new ArrayList<>();
        public HashMap<String, Integer> scores = new HashMap<>();

        @Override
        public boolean equals(Object other) {
            return other instanceof SaveGame save && level == save.level && names.equals(save.names) && scores.equals(save.scores);
        }

        @Override
        public int hashCode() {
            return Objects.hash(level, names, scores);
        }
    }

    @Test
    void theStoreKeepsObjectsByNameIgnoringCase() {
        List<String> items = List.of("sword");
        GameApp.addItemToStore("Inventory", items);
        GameApp.addItemToStore("nothing", null);
        assertSame(items, GameApp.getItemFromStore("INVENTORY"));
        assertTrue(GameApp.hasItemInStore("Nothing"));
        // A key that holds null counts as present and returns null, whereas a key that was never
        // added or was removed throws, as the last line shows.
        assertNull(GameApp.getItemFromStore("nothing"));
        assertTrue(GameApp.removeItemFromStore("inventory"));
        // Reports false for the entry that held null, yet the next line shows the entry was
        // removed anyway.
        assertFalse(GameApp.removeItemFromStore("nothing"));
        assertFalse(GameApp.hasItemInStore("nothing"));
        assertThrows(IllegalArgumentException.class, () -> GameApp.getItemFromStore("inventory"));
    }

    @Test
    void objectsComeBackEqualFromBinaryAndJson() {
        SaveGame save = new SaveGame();
        save.level = 3;
        save.names.addAll(List.of("ann", "bob"));
        save.scores.put("ann", 10);
        save.scores.put("bob", 7);
        onRender(() -> {
            String binary = testFile("save.bin"), json = testFile("save.json");
            // Deleted first so the fileExists check starts false even when an earlier run left the
            // file behind.
            new java.io.File(binary).delete();
            assertFalse(GameApp.fileExists(binary));
            GameApp.saveToBinary(save, binary);
            GameApp.saveToJson(save, json);
            assertTrue(GameApp.fileExists(binary));
            assertEquals(save, GameApp.loadFromBinary(binary));
            // The JSON load needs the class to build the object, while the binary load needs no
            // type.
            assertEquals(save, GameApp.loadFromJson(json, SaveGame.class));

            // saving again replaces the file
            save.level = 4;
            GameApp.saveToJson(save, json);
            assertEquals(4, GameApp.loadFromJson(json, SaveGame.class).level);
            // A missing file gives IllegalArgumentException in both formats.
            assertThrows(IllegalArgumentException.class, () -> GameApp.loadFromBinary(testFile("missing.bin")));
            assertThrows(IllegalArgumentException.class, () -> GameApp.loadFromJson(testFile("missing.json"), SaveGame.class));
        });
    }
}
