/*
 * Resolves requests to strings, optionally with URLs, and describes itself; failures raise
 * ServiceException.
 */
package BelroRel;

public interface Resolver {
	String resolve(ResolveRequest resolveRequest, String url[]) throws ServiceException;
	String resolve(ResolveRequest resolveRequest) throws ServiceException;
	String describe() throws ServiceException;
}
