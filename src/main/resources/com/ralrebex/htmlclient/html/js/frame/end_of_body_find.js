var searchResults = [];
var searchResultPos = -1;

function highlight(element, term) {
	removeHighlight(element);
	searchResults = [];
	searchResultPos = -1;
	if (!term) {
		return;
	}
	var lower = term.toLowerCase();
	var walk = function(node) {
		if (node.nodeType == 3) {
			var index = node.data.toLowerCase().indexOf(lower);
			if (index >= 0) {
				var match = node.splitText(index);
				match.splitText(term.length);
				var span = document.createElement('span');
				span.className = 'search-highlight';
				span.appendChild(match.cloneNode(true));
				match.parentNode.replaceChild(span, match);
				searchResults.push(span);
				return 1;
			}
		} else if (node.nodeType == 1 && node.childNodes && !/^(script|style|textarea)$/i.test(node.tagName)
				&& node.className != 'search-highlight') {
			for (var i = 0; i < node.childNodes.length; i += 1) {
				i += walk(node.childNodes[i]);
			}
		}
		return 0;
	};
	$(element).each(function() { walk(this); });
}

function removeHighlight(element) {
	$(element).find('span.search-highlight').each(function() {
		var parent = this.parentNode;
		parent.replaceChild(this.firstChild, this);
		parent.normalize();
	});
}

function resetSearch() {
	searchResults = [];
	searchResultPos = -1;
}

function scrollToNextSearchResult() {
	if (searchResults.length == 0) {
		return;
	}
	$(searchResults).removeClass('search-highlight-current');
	searchResultPos = (searchResultPos + 1) % searchResults.length;
	var current = $(searchResults[searchResultPos]).addClass('search-highlight-current');
	$('html, body').scrollTop(current.offset().top - $(window).height() / 3);
}

function getNumberOfSearchResults() {
	return searchResults.length;
}

/* position of the current match, counted from 1 */
function getResultPos() {
	return searchResultPos + 1;
}
