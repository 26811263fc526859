package setup;

/**
 * This is the simple interface that defines how a TokenMap needs to
 * behave
 */
public interface TokenMap {
    /**
     * Returns the value that should be substituted
     *
     * @param token the name of the token
     * @return the value for the token
     */
    public String getValue(String token);
}
