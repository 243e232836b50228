/* the search field filters the list of projects */
$(function() {
	$('#%SEARCH_FIELD%, [name="%SEARCH_FIELD%"]').on('input keyup', function() {
		var term = $(this).val().toLowerCase();
		$('.project-item').each(function() {
			$(this).toggle($(this).text().toLowerCase().indexOf(term) >= 0);
		});
	});
});

/* an entry shows its rename and remove buttons and its open icon while the mouse is over it */
$(function() {
	$('.project-item').hover(function() {
		$(this).find('.project-item-button, .project-item-img').show();
	}, function() {
		$(this).find('.project-item-button, .project-item-img').hide();
	});
});
