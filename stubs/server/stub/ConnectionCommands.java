package stub;

/**
 * Commands of the stand-in server for the Connection screens.
 */
final class ConnectionCommands {
    private ConnectionCommands() {
    }

    static void register(StubServer server) {
    }
}
