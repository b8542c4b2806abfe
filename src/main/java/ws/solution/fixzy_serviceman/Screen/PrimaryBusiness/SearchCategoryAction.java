/*
 * Callbacks through which the category list adapter reports search results and the category the
 * user picked.
 */
package ws.solution.fixzy_serviceman.Screen.PrimaryBusiness;

public interface SearchCategoryAction {
	void searchCategoryResult(boolean isSearched);
	void proceedBusinessResult(String id, boolean eligibleCategory);
}
