package stub;

/**
 * Commands of the stand-in server for the Home screens.
 */
final class HomeCommands {
    private HomeCommands() {
    }

    static void register(StubServer server) {
    }
}
