// change_storage.js
/* storage page: the file row for a file target, the SQL parameters for JDBC (the instance only for SQL Server), the port field without the default port, the hint while no password is entered */
function applyStorageRows() {
	$('#row_save_target_file').toggle($('#save_in').val() == 'target_file');
	$('#row_jdbc').toggle($('#storage_mode').val() == 'jdbc');
	$('.row_mssql, .infotext_mssql').toggle($('#provider').val() == 'sqlserver');
	$('#_port_input').toggle(!$('#_use_default_port').is(':checked'));
	$('#password_info').toggle($('#password').val() == '');
}

$(document).on('change', '#save_in, #storage_mode, #provider, #_use_default_port', applyStorageRows);
$(document).on('input', '#password', applyStorageRows);

/* the default port sends no port */
$(document).on('change', '#_use_default_port', function() {
	if ($(this).is(':checked')) {
		$('#port').val('');
	}
});

applyStorageRows();
