/*
 * Holds the header key that SendTransactions prefixes with "mom." to mark the final transaction.
 */
package examples.testing;

public interface TestingNames
{
	static final String HEADER_MSG_LAST_TRANSACTION_KEY = "last-transaction-flag";
}
