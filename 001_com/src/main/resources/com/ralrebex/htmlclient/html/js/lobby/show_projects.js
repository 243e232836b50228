/* the search field filters the list of projects */
$(function() {
	$('#%SEARCH_FIELD%, [name="%SEARCH_FIELD%"]').on('input keyup', function() {
		var term = $(this).val().toLowerCase();
		$('.project-item').each(function() {
			$(this).toggle($(this).text().toLowerCase().indexOf(term) >= 0);
		});
	});
});
